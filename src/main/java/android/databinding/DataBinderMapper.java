/*
 * Maps layout resource ids and view tag strings to the binding objects for this app's layouts,
 * holding no state between calls so every method can be called at any time and in any order.
 * getDataBinder takes a layout id and hands the view and binding component to the matching binding
 * class's static bind method, giving null for an id it does not list. getLayoutId turns a tag such
 * as "layout/shouye_0" into the id that getDataBinder expects, so a caller can go from a tagged
 * root view to its binding by calling the two in turn. convertBrIdToString turns a small integer
 * id into a name from a one-entry table.
 */
package android.databinding;

import android.view.View;

import com.talvitra.chengweixiaofang.R;
import com.talvitra.chengweixiaofang.databinding.ActivityCreatesheetBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityDivicsenoticeBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityFenzuBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityHelpBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityJingxinBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityLoginBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityMainBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityMiehuoxiangqingBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityPingjiaBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityProblemWangguanBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityShouceBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityTongzhiqyBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityWanchengBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityXiangqingshebeiBinding;
import com.talvitra.chengweixiaofang.databinding.ActivitysettingWangguanXiangqingBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityshebeixiangqingBinding;
import com.talvitra.chengweixiaofang.databinding.ActivityshouyexiangqingBinding;
import com.talvitra.chengweixiaofang.databinding.DevicemsgitemBinding;
import com.talvitra.chengweixiaofang.databinding.FenyelayoutBinding;
import com.talvitra.chengweixiaofang.databinding.FiremsgitemBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentBaseBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentDevicemsgBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentFiremsgBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentIndexBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentMsgBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentOncompleteBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentOnevaluateBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentOngoingBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentServiceBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentSettingBinding;
import com.talvitra.chengweixiaofang.databinding.FragmentSysmsgBinding;
import com.talvitra.chengweixiaofang.databinding.FramentSettingWodewangguanBinding;
import com.talvitra.chengweixiaofang.databinding.FramentShebeixiaoxiBinding;
import com.talvitra.chengweixiaofang.databinding.FramentSyHanderBinding;
import com.talvitra.chengweixiaofang.databinding.FramentXiaofangxiaoxiBinding;
import com.talvitra.chengweixiaofang.databinding.ShexiangtouBinding;
import com.talvitra.chengweixiaofang.databinding.ShiyongxieyiBinding;
import com.talvitra.chengweixiaofang.databinding.ShouyeBinding;
import com.talvitra.chengweixiaofang.databinding.ShowCancelDialogBinding;
import com.talvitra.chengweixiaofang.databinding.ShowFireSuccessDialogBinding;
import com.talvitra.chengweixiaofang.databinding.SoftversonBinding;
import com.talvitra.chengweixiaofang.databinding.UppasswordBinding;
import com.talvitra.chengweixiaofang.databinding.WangguanyufenzuItemBinding;
import com.talvitra.chengweixiaofang.databinding.WodewangguanItemBinding;
import com.talvitra.chengweixiaofang.databinding.XiangqingZhengchangBinding;

/**
 * Package-private and stateless: the only field is a constant, so any instance gives the same
 * answers as any other.
 */
class DataBinderMapper {
    /**
     * A static final int set from a literal is a compile-time constant, so any code that reads it
     * copies the value 15 in when compiled; changing it means recompiling those readers as well.
     */
    final static int TARGET_MIN_SDK = 15;

    /**
     * Needs no setup; the methods read only their arguments, the R.layout constants and the static
     * lookup table below.
     */
    public DataBinderMapper() {
    }

    /**
     * Dispatches on the layout id alone: each case passes the same view and component straight to
     * one binding class's bind and returns what it gives, and an id with no case falls through to
     * null. For example, R.layout.shouye leads to ShouyeBinding.bind(view, bindingComponent). The
     * 45 layouts listed here are the same 45 that getLayoutId can return, so a tag it recognises
     * always has a case here; a new layout needs an entry in both methods to keep that true.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
        // Java requires each case label to be a distinct compile-time constant, so the R.layout
        // fields must be constants and no two may share a value, or this class will not compile.
        // The order of the cases has no effect on which binding is returned.
        switch(layoutId) {
                // Each case wraps its return in braces only for scope; since every case returns,
                // none can fall through into the next one.
                case R.layout.activity_createsheet: {
                    return ActivityCreatesheetBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_divicsenotice: {
                    return ActivityDivicsenoticeBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_fenzu: {
                    return ActivityFenzuBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_help: {
                    return ActivityHelpBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_jingxin: {
                    return ActivityJingxinBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_login: {
                    return ActivityLoginBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_main: {
                    return ActivityMainBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_miehuoxiangqing: {
                    return ActivityMiehuoxiangqingBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_pingjia: {
                    return ActivityPingjiaBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_problem_wangguan: {
                    return ActivityProblemWangguanBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_shouce: {
                    return ActivityShouceBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_tongzhiqy: {
                    return ActivityTongzhiqyBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_wancheng: {
                    return ActivityWanchengBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_xiangqingshebei: {
                    return ActivityXiangqingshebeiBinding.bind(view, bindingComponent);
                }
                case R.layout.activitysetting_wangguan_xiangqing: {
                    return ActivitysettingWangguanXiangqingBinding.bind(view, bindingComponent);
                }
                case R.layout.activityshebeixiangqing: {
                    return ActivityshebeixiangqingBinding.bind(view, bindingComponent);
                }
                case R.layout.activityshouyexiangqing: {
                    return ActivityshouyexiangqingBinding.bind(view, bindingComponent);
                }
                // No case inspects the view or the component before passing them on, so checks on
                // the view's shape are left to each binding's bind method.
                case R.layout.devicemsgitem: {
                    return DevicemsgitemBinding.bind(view, bindingComponent);
                }
                case R.layout.fenyelayout: {
                    return FenyelayoutBinding.bind(view, bindingComponent);
                }
                case R.layout.firemsgitem: {
                    return FiremsgitemBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_base: {
                    return FragmentBaseBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_devicemsg: {
                    return FragmentDevicemsgBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_firemsg: {
                    return FragmentFiremsgBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_index: {
                    return FragmentIndexBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_msg: {
                    return FragmentMsgBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_oncomplete: {
                    return FragmentOncompleteBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_onevaluate: {
                    return FragmentOnevaluateBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_ongoing: {
                    return FragmentOngoingBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_service: {
                    return FragmentServiceBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_setting: {
                    return FragmentSettingBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_sysmsg: {
                    return FragmentSysmsgBinding.bind(view, bindingComponent);
                }
                case R.layout.frament_setting_wodewangguan: {
                    return FramentSettingWodewangguanBinding.bind(view, bindingComponent);
                }
                case R.layout.frament_shebeixiaoxi: {
                    return FramentShebeixiaoxiBinding.bind(view, bindingComponent);
                }
                case R.layout.frament_sy_hander: {
                    return FramentSyHanderBinding.bind(view, bindingComponent);
                }
                case R.layout.frament_xiaofangxiaoxi: {
                    return FramentXiaofangxiaoxiBinding.bind(view, bindingComponent);
                }
                case R.layout.shexiangtou: {
                    return ShexiangtouBinding.bind(view, bindingComponent);
                }
                case R.layout.shiyongxieyi: {
                    return ShiyongxieyiBinding.bind(view, bindingComponent);
                }
                case R.layout.shouye: {
                    return ShouyeBinding.bind(view, bindingComponent);
                }
                case R.layout.show_cancel_dialog: {
                    return ShowCancelDialogBinding.bind(view, bindingComponent);
                }
                case R.layout.show_fire_success_dialog: {
                    return ShowFireSuccessDialogBinding.bind(view, bindingComponent);
                }
                case R.layout.softverson: {
                    return SoftversonBinding.bind(view, bindingComponent);
                }
                case R.layout.uppassword: {
                    return UppasswordBinding.bind(view, bindingComponent);
                }
                case R.layout.wangguanyufenzu_item: {
                    return WangguanyufenzuItemBinding.bind(view, bindingComponent);
                }
                case R.layout.wodewangguan_item: {
                    return WodewangguanItemBinding.bind(view, bindingComponent);
                }
                // Last listed layout; any id beyond this set, including 0, reaches the null return
                // below.
                case R.layout.xiangqing_zhengchang: {
                    return XiangqingZhengchangBinding.bind(view, bindingComponent);
                }
        }
        // Null marks an id this mapper does not know. Because getLayoutId returns 0 for an unknown
        // tag and Android resource ids are never 0, chaining the two methods on an unrecognised
        // tag also ends here with null.
        return null;
    }

    /**
     * This overload ignores all three arguments and returns null for every layout id, so a caller
     * passing an array of root views never receives a binding from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,int layoutId) {
            return null;
    }

    /**
     * Looks a tag up in two steps: String.hashCode picks a case, then equals confirms the exact
     * text before the layout id is returned. A tag returns its id only if its hashCode equals the
     * case label above its equals check, so altering either the label or the string alone breaks
     * that tag. Null and unknown tags both give 0.
     */
    int getLayoutId(String tag) {
            // Null has to be handled before hashCode is called, since calling a method on a null
            // tag would throw a NullPointerException; returning 0 gives the same answer as an
            // unknown tag.
            if (tag == null) {
                    return 0;
            }
            // String.hashCode uses a fixed formula defined for every Java runtime, so switching on
            // it gives the same case on any device. Different strings can share a hash, which is
            // why each case still compares the full text.
            final int code = tag.hashCode();
            switch(code) {
                // Worked trace: "layout/fenyelayout_0" selects this case, passes equals and
                // returns R.layout.fenyelayout. A different string that happened to share this
                // hash fails equals, reaches the break and ends at return 0, and
                // "layout/fenyelayout" without the "_0" ending does not equal the listed text, so
                // it cannot return this id either.
                case -2087847407: {
                    if(tag.equals("layout/fenyelayout_0")) {
                        return R.layout.fenyelayout;
                }
                    // The break sends a failed equals straight to the final return 0, rather than
                    // falling into the next case's comparison against another tag.
                    break;
                }
                case -1943831672: {
                    if(tag.equals("layout/frament_setting_wodewangguan_0")) {
                        return R.layout.frament_setting_wodewangguan;
                }
                    break;
                }
                case -1819870496: {
                    if(tag.equals("layout/xiangqing_zhengchang_0")) {
                        return R.layout.xiangqing_zhengchang;
                }
                    break;
                }
                case -1622618542: {
                    if(tag.equals("layout/fragment_firemsg_0")) {
                        return R.layout.fragment_firemsg;
                }
                    break;
                }
                case -1615564827: {
                    if(tag.equals("layout/frament_xiaofangxiaoxi_0")) {
                        return R.layout.frament_xiaofangxiaoxi;
                }
                    break;
                }
                case -1546600624: {
                    if(tag.equals("layout/activity_fenzu_0")) {
                        return R.layout.activity_fenzu;
                }
                    break;
                }
                case -1543473924: {
                    if(tag.equals("layout/fragment_service_0")) {
                        return R.layout.fragment_service;
                }
                    break;
                }
                case -1475879870: {
                    if(tag.equals("layout/fragment_ongoing_0")) {
                        return R.layout.fragment_ongoing;
                }
                    break;
                }
                case -1419671909: {
                    if(tag.equals("layout/activity_divicsenotice_0")) {
                        return R.layout.activity_divicsenotice;
                }
                    break;
                }
                case -1300519380: {
                    if(tag.equals("layout/fragment_base_0")) {
                        return R.layout.fragment_base;
                }
                    break;
                }
                case -1127254887: {
                    if(tag.equals("layout/activity_shouce_0")) {
                        return R.layout.activity_shouce;
                }
                    break;
                }
                case -1116595022: {
                    if(tag.equals("layout/fragment_devicemsg_0")) {
                        return R.layout.fragment_devicemsg;
                }
                    break;
                }
                // Case labels are listed in ascending numeric order from negative to positive; a
                // switch finds its case by value, so a new label can go anywhere in the list
                // without changing results.
                case -1056236568: {
                    if(tag.equals("layout/frament_shebeixiaoxi_0")) {
                        return R.layout.frament_shebeixiaoxi;
                }
                    break;
                }
                case -1044836311: {
                    if(tag.equals("layout/activity_createsheet_0")) {
                        return R.layout.activity_createsheet;
                }
                    break;
                }
                case -1043480811: {
                    if(tag.equals("layout/frament_sy_hander_0")) {
                        return R.layout.frament_sy_hander;
                }
                    break;
                }
                case -1023914581: {
                    if(tag.equals("layout/activity_jingxin_0")) {
                        return R.layout.activity_jingxin;
                }
                    break;
                }
                case -660757003: {
                    if(tag.equals("layout/activity_tongzhiqy_0")) {
                        return R.layout.activity_tongzhiqy;
                }
                    break;
                }
                case -604308889: {
                    if(tag.equals("layout/wodewangguan_item_0")) {
                        return R.layout.wodewangguan_item;
                }
                    break;
                }
                case -567344721: {
                    if(tag.equals("layout/fragment_sysmsg_0")) {
                        return R.layout.fragment_sysmsg;
                }
                    break;
                }
                case -446911032: {
                    if(tag.equals("layout/fragment_msg_0")) {
                        return R.layout.fragment_msg;
                }
                    break;
                }
                case -305692592: {
                    if(tag.equals("layout/activityshouyexiangqing_0")) {
                        return R.layout.activityshouyexiangqing;
                }
                    break;
                }
                case -298754441: {
                    if(tag.equals("layout/shiyongxieyi_0")) {
                        return R.layout.shiyongxieyi;
                }
                    break;
                }
                case -237232145: {
                    if(tag.equals("layout/activity_login_0")) {
                        return R.layout.activity_login;
                }
                    break;
                }
                case -224863891: {
                    if(tag.equals("layout/shexiangtou_0")) {
                        return R.layout.shexiangtou;
                }
                    break;
                }
                case 174604759: {
                    if(tag.equals("layout/fragment_setting_0")) {
                        return R.layout.fragment_setting;
                }
                    break;
                }
                case 230233674: {
                    if(tag.equals("layout/devicemsgitem_0")) {
                        return R.layout.devicemsgitem;
                }
                    break;
                }
                case 284392701: {
                    if(tag.equals("layout/activity_help_0")) {
                        return R.layout.activity_help;
                }
                    break;
                }
                case 423753077: {
                    if(tag.equals("layout/activity_main_0")) {
                        return R.layout.activity_main;
                }
                    break;
                }
                case 565692858: {
                    if(tag.equals("layout/activity_problem_wangguan_0")) {
                        return R.layout.activity_problem_wangguan;
                }
                    break;
                }
                case 608794209: {
                    if(tag.equals("layout/activityshebeixiangqing_0")) {
                        return R.layout.activityshebeixiangqing;
                }
                    break;
                }
                case 614515033: {
                    if(tag.equals("layout/fragment_index_0")) {
                        return R.layout.fragment_index;
                }
                    break;
                }
                case 736182835: {
                    if(tag.equals("layout/fragment_oncomplete_0")) {
                        return R.layout.fragment_oncomplete;
                }
                    break;
                }
                case 1003318742: {
                    if(tag.equals("layout/activity_pingjia_0")) {
                        return R.layout.activity_pingjia;
                }
                    break;
                }
                case 1312192737: {
                    if(tag.equals("layout/show_fire_success_dialog_0")) {
                        return R.layout.show_fire_success_dialog;
                }
                    break;
                }
                case 1456111404: {
                    if(tag.equals("layout/uppassword_0")) {
                        return R.layout.uppassword;
                }
                    break;
                }
                // Matching is exact and case-sensitive, because String.equals compares every
                // character; a tag differing only in letter case would not be matched here.
                case 1492459533: {
                    if(tag.equals("layout/activitysetting_wangguan_xiangqing_0")) {
                        return R.layout.activitysetting_wangguan_xiangqing;
                }
                    break;
                }
                case 1726971111: {
                    if(tag.equals("layout/activity_miehuoxiangqing_0")) {
                        return R.layout.activity_miehuoxiangqing;
                }
                    break;
                }
                case 1748479905: {
                    if(tag.equals("layout/show_cancel_dialog_0")) {
                        return R.layout.show_cancel_dialog;
                }
                    break;
                }
                case 1902860312: {
                    if(tag.equals("layout/wangguanyufenzu_item_0")) {
                        return R.layout.wangguanyufenzu_item;
                }
                    break;
                }
                case 1907278461: {
                    if(tag.equals("layout/shouye_0")) {
                        return R.layout.shouye;
                }
                    break;
                }
                case 1921645873: {
                    if(tag.equals("layout/activity_wancheng_0")) {
                        return R.layout.activity_wancheng;
                }
                    break;
                }
                case 1934138742: {
                    if(tag.equals("layout/activity_xiangqingshebei_0")) {
                        return R.layout.activity_xiangqingshebei;
                }
                    break;
                }
                case 1936951279: {
                    if(tag.equals("layout/softverson_0")) {
                        return R.layout.softverson;
                }
                    break;
                }
                case 2077041962: {
                    if(tag.equals("layout/firemsgitem_0")) {
                        return R.layout.firemsgitem;
                }
                    break;
                }
                // Last case; any hash not listed, or a listed hash whose text check failed, leaves
                // the switch and reaches return 0.
                case 2135909779: {
                    if(tag.equals("layout/fragment_onevaluate_0")) {
                        return R.layout.fragment_onevaluate;
                }
                    break;
                }
            }
            // 0 is the not-found answer for any non-null tag that no case accepts. Passing it to
            // getDataBinder gives null, since no layout case uses 0.
            return 0;
    }

    /**
     * Treats the id as a direct index into InnerBrLookup.sKeys. With the single entry present, id
     * 0 gives "_all", while 1 or -1 gives null; a negative or too-large id never throws.
     */
    String convertBrIdToString(int id) {
            // Both bounds are checked because Java arrays reject a negative index as well as one
            // at or past the length, and either would throw an ArrayIndexOutOfBoundsException
            // without this guard.
            if (id < 0 || id >= InnerBrLookup.sKeys.length) {
                    return null;
            }
            return InnerBrLookup.sKeys[id];
    }

    /**
     * As a nested static class, its sKeys array is built when the class is first initialised,
     * which happens the first time convertBrIdToString reads it. Because the class is private,
     * only DataBinderMapper can reach the table.
     */
    private static class InnerBrLookup {
        /**
         * The position of each entry is the id that maps to it, so convertBrIdToString accepts
         * only ids from 0 up to one less than the array's length; with one entry, only id 0 has a
         * name.
         */
        static String[] sKeys = new String[] {"_all"};
    }
}
