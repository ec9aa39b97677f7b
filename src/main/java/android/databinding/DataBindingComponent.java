package android.databinding;

/**
 * Component handed to the bindings; no layout declares binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
