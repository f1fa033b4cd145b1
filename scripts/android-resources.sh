#!/usr/bin/env bash
# Run by Maven before compiling. Maven puts no AAR on a class path, so this expands the AARs that
# copy-dependencies left in target/aar (main code) and target/aar-test (all scopes) into
# target/classes and, for the tests' own AARs, target/aar-test-classes; links the app's resources
# with theirs by Debian's aapt into target/resources.ap_ and R.java; and tells Robolectric where
# the app is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
res=() packages=()
for aar in $T/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-expanded/$name
  out=$T/aar-test-classes
  [ -e $T/aar/$name.aar ] && out=$T/classes
  rm -rf "$dir"; mkdir -p "$dir" "$out"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ $out = $T/classes ] && [ -d "$dir/res" ]; then
    # aapt v1 does not know the <id name=…/> form
    find "$dir/res" -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
