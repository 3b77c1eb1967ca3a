#!/usr/bin/env bash
# What the Android Gradle plugin would do, for Maven: unpacks the AARs that Maven copied into
# target/aar (classes into target/classes) and target/test-aar (classes into target/test-classes),
# makes R for the app and each library with Debian's aapt, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
res=()
packages=()
unpack() { # aar, where its classes go
  local dir=${1%.aar}
  rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -q -o "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
}
for aar in target/aar/*.aar; do
  unpack "$aar" target/classes
  dir=${aar%.aar}
  if [ -d "$dir/res" ]; then
    # aapt1 does not know the <id name="..."/> shorthand
    find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in target/test-aar/*.aar; do unpack "$aar" target/test-classes; done
mkdir -p target/generated-sources/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" \
  -J target/generated-sources/aapt -F target/resources.ap_
config=target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=fun.sandstorm
PROPERTIES
