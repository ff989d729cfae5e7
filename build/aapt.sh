#!/usr/bin/env bash
# Puts the classes of every unpacked AAR on the class path (target/aar-classes, copied into
# target/classes; androidx.test's into target/aar-test-classes, for the tests), then links the app's resources with those of the AARs and of stubs/res:
# R for the app and for each library package, a resources apk, and the config that Robolectric reads.
set -euo pipefail
target=$1
aar=$target/aar
mkdir -p "$target/classes" "$target/aar-classes" "$target/aar-test-classes" "${R_OUT:-$target/generated-sources/r}" "$target/generated-test-resources/com/android/tools"
res=() pkgs=()
for f in "$aar"/*.aar; do
  d=${f%.aar}/
  [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; unzip -qo "$f" -d "$d"; }
done
for d in "$aar"/*/; do
  out=$target/aar-classes
  case "$d" in */androidx.test.*) out=$target/aar-test-classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  [ "$out" = "$target/aar-classes" ] || continue
  [ -d "${d}res" ] && res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
cp -a "$target/aar-classes/." "$target/classes/"
if [ -d stubs/res ]; then
  res+=(-S stubs/res)
  pkgs+=($(cat stubs/r-packages.txt))
fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "${R_OUT:-$target/generated-sources/r}" ${extra:+--extra-packages "$extra"} \
  -F "${R_OUT:-$target}/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.onecloudmall.wende.client
PROPS
