#!/usr/bin/env bash
# Generates R (the app's package and every library package from the unpacked AARs) and the
# resources .ap_ with Debian's aapt v1, compiles R into target/classes, and writes the
# test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
src=$(cd "$app/../src/main" && pwd)
libs="$app/../android-libs/target/aar"
target="$app/target"
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
args=(-S "$src/res")
for res in "$libs"/*/res; do args+=(-S "$res"); done
packages=$(sort -u "$libs/packages.txt" | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$src/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$packages" -F "$target/resources.ap_"
find "$gen" -name R.java > "$target/r-sources.txt"
javac -nowarn -implicit:none -J-Xmx2g -d "$target/classes" @"$target/r-sources.txt"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$src/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.quavaren.hubbard
PROPS
