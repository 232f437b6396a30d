#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs that Maven copied
# (their classes go to the class path, their resources to aapt), runs Debian's aapt over the
# app's and the AARs' resources to make R, and writes Robolectric's test_config.properties.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$out/android
rm -rf "$work" "$out/generated-sources/r"
mkdir -p "$work/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

unpack_classes() { # aar, class folder
    local dir=$work/aar/$(basename "$1" .aar)
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

res_args=() packages=()
for aar in "$out"/aars/main/*.aar; do
    unpack_classes "$aar" "$out/classes"
    dir=$work/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        # aapt v1 rejects <id name="x"/> in values: write it as an item
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$out"/aars/test/*.aar; do
    unpack_classes "$aar" "$out/test-classes"
done

# android:lStar (API 31) is newer than Debian's framework-res: declare it in a tiny extra package
mkdir -p "$work/lstar/res/values"
cat > "$work/lstar/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$work/lstar/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$work/lstar/AndroidManifest.xml" -S "$work/lstar/res" -I "$framework" -F "$work/lstar.apk"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" -I "$work/lstar.apk" -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    2> >(grep -v -E 'beyond type entryCount|entry count inconsistent' >&2)

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=tv.brivadex.player
EOF
