#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven listed (target/aars-*.txt) and compiles the
# app's resources with theirs through Debian's aapt into R (final ids) and a resource apk for Robolectric.
set -euo pipefail
base="$1"; target="$2"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1 list file, $2 classes dir, $3 list whose AARs are skipped
    { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
        [ -n "$aar" ] || continue
        [ -n "${3:-}" ] && tr ':' '\n' < "$3" | grep -qxF "$aar" && continue
        dir="$aars/$(dirname "$aar" | awk -F/ '{print $(NF-2)"-"$(NF-1)"-"$NF}')"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qqn "$jar" -x "META-INF/*" -d "$2" 2>/dev/null || true
        done
        echo "$dir"
    done
}

main_dirs=$(unpack "$target/aars-main.txt" "$target/classes")
unpack "$target/aars-test.txt" "$target/test-classes" "$target/aars-main.txt" > /dev/null

res_args=(-S "$base/src/main/res")
packages=()
for dir in $main_dirs; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixrovio.universecard
PROPS
