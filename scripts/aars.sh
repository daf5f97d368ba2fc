#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks the AARs that maven-dependency-plugin copied
# into $1/main and $1/test: their classes go into target/classes (test ones into
# target/test-classes), and aapt builds R and target/resources.ap_ from the app's res and theirs.
# Robolectric finds the resources through test_config.properties.
set -euo pipefail
aars=$1 target=$2
res=() assets=() packages=()
for kind in main test; do
  classes=$target/classes
  [ "$kind" = main ] || classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$aars/$kind"/*.aar; do
    dir=$target/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ "$kind" = main ] || continue
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ] && assets+=(-A "$dir/assets")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.media.player.videoplayer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$config/test_config.properties"
