#!/usr/bin/env bash
# Links the app's resources with the unpacked AARs' resources using Debian's aapt,
# writes R for the app and every library package, the resource APK Robolectric reads,
# and puts each AAR's classes on the compile class path (target/classes).
set -euo pipefail
target=${1:-target}
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-res" \
  "$target/generated-test-resources/com/android/tools"
packages=()
resdirs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-unpacked/$name/
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "$target/aar-res/$name"
    cp -r "$dir/res" "$target/aar-res/$name"
    # aapt rejects <id name="x"/> in values files; the long form means the same.
    # Debian's framework-res predates android:lStar (API 31), which core declares as an optional attr
    grep -rl 'android:lStar' "$target/aar-res/$name" 2>/dev/null | xargs -r sed -i '/<attr name="android:lStar"\/>/d' || true
    grep -rlE '<id name=' "$target/aar-res/$name" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    resdirs+=(-S "$target/aar-res/$name")
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
packages+=(com.bratetor.android.zms.maps)  # the map SDK stand-in (stubs/) reads its R.drawable ids
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${resdirs[@]}" \
  ${assets[@]+"${assets[@]}"} \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=suzuki.app.A017.SzkCnnctJp
PROPS
