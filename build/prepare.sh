#!/usr/bin/env bash
# Run by Maven at generate-sources with the build directory (target). Unpacks each AAR that the dependency
# plugin copied to target/aar and puts its classes on the class path (target/classes; Robolectric's
# androidx.test monitor goes to target/test-classes), links the app's resources with every AAR's through Debian's aapt (R for the app,
# for com.telmevan.develop and for each AAR, and the resource package that Robolectric loads), and writes
# Robolectric's test_config.properties with this checkout's own paths.
set -euo pipefail
cd "$(dirname "$0")/.."
here=$PWD t=${1:-target}
gen=$t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $gen src/main/assets
res=() pkgs=com.telmevan.develop
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    case "$aar" in *monitor*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
pkgs=$(tr ':' '\n' <<< "$pkgs" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J $gen -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F $t/app.ap_
# The app's own com.brirovio.hxp.Manifest holds the custom permission that aapt writes again.
rm -f $gen/com/brirovio/hxp/Manifest.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_resources=$here/src/main/res
android_merged_assets=$here/src/main/assets
android_resource_apk=$t/app.ap_
android_custom_package=com.brirovio.hxp
PROPS
