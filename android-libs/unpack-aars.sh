#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aar-files: their classes (and
# libs/*.jar) go into <target>/classes, their res/ and AndroidManifest.xml stay in <target>/aar/<name>
# for aapt, with the text fixes aapt v1 needs. <target>/aar/packages.txt lists their packages.
set -euo pipefail
target=$(cd "$1" && pwd)
mkdir -p "$target/aar" "$target/classes"
: > "$target/aar/packages.txt"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$target/classes" && jar xf "$j")
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1 >> "$target/aar/packages.txt"
done
rm -f "$target/classes/META-INF/"*.SF "$target/classes/META-INF/"*.RSA "$target/classes/META-INF/"*.DSA
