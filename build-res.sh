#!/usr/bin/env bash
# Makes R (target/generated-sources/r) and the resource apk with Debian's aapt from src/main/res
# and the res of each AAR; puts the AARs' classes into target/classes. Called by Maven: AARS TARGET.
set -euo pipefail
aars=$1 target=$2
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $fw ] || ! command -v unzip >/dev/null; then
  echo "aapt, android-framework-res and unzip are needed: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/aar-x"
res=() pkgs=()
for aar in "$aars"/*.aar; do
  x="$target/aar-x/$(basename "$aar" .aar)"
  rm -rf "$x" && unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$x/res" ]; then
    find "$x/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$x/res")
  fi
  pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $fw --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$(cd "$target" && pwd)/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
