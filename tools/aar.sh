#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#  - unpacks every AAR listed by maven-dependency-plugin:build-classpath
#  - puts each AAR's classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test-only AARs)
#  - runs Debian's aapt (v1) over app res + AAR res -> R.java (final ids) for app + AAR + extra packages, and resources.ap_
#  - writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASE=$1          # ${project.basedir}
TARGET=$2        # ${project.build.directory}
APP_PKG=$3       # app package (R class + android_custom_package)
EXTRA_PKGS=$4    # colon-separated extra R packages
FRAMEWORK=$5     # framework-res.apk for aapt -I

AAR=$TARGET/aar
GEN=$TARGET/generated-sources/r
CFG=$TARGET/generated-test-resources/robolectric/com/android/tools
AAPT=${AAPT:-aapt}

mkdir -p "$AAR/unpacked" "$TARGET/classes" "$TARGET/test-classes" "$GEN" "$CFG"

# build-classpath writes the AAR paths joined by the path separator (:)
read_list() { [ -f "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN < <(read_list "$AAR/main.list")
mapfile -t ALL  < <(read_list "$AAR/all.list")

is_main() { local x; for x in "${MAIN[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }

RES_ARGS=()
PKGS=()
for f in "${ALL[@]}"; do
  # artifactId-version is not unique (android.arch.core:runtime vs android.arch.lifecycle:runtime)
  name=$(basename "$f" .aar)-$(printf '%s' "$(dirname "$f")" | cksum | cut -d' ' -f1)
  dir=$AAR/unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$f" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$f")
    touch "$dir/.done"
  fi
  if is_main "$f"; then dest=$TARGET/classes; else dest=$TARGET/test-classes; fi
  stamp=$dest/.aar-$name
  if [ ! -f "$stamp" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    rm -rf "$dest/META-INF/MANIFEST.MF"
    touch "$stamp"
  fi
  if is_main "$f"; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
    # R class for the library package if it has (or sees) any resources
    if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
      pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  fi
done

IFS=':' read -r -a EXTRA <<< "$EXTRA_PKGS"
ALLPKGS=$( (printf '%s\n' "${PKGS[@]}" "${EXTRA[@]}") | sed '/^$/d' | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$ALLPKGS" \
  -F "$TARGET/resources.ap_"
{ set +x; } 2>/dev/null
# the app ships its own Manifest.java (the permission constants); drop aapt's copy
rm -f "$GEN/$(printf '%s' "$APP_PKG" | tr . /)/Manifest.java"

cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
EOF
