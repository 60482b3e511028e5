#!/usr/bin/env bash
# android-build.sh unpack <aars-module-target-dir>
#   unzips every target/aar-files/*.aar to target/aar/<name>/ and every classes.jar / libs/*.jar into target/classes
# android-build.sh aapt <src-main-dir> <app-target-dir> <aars-module-target-dir> <package>
#   runs Debian aapt over <src-main-dir>/res + every AAR's res, writes R.java (app + library packages) and a resources apk
set -euo pipefail
cmd=$1; shift
case "$cmd" in
unpack)
  T=$1
  rm -rf "$T/aar" "$T/classes"; mkdir -p "$T/aar" "$T/classes"
  for f in "$T"/aar-files/*.aar; do
    n=$(basename "$f" .aar); d="$T/aar/$n"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
    done
  done
  rm -rf "$T/aar-files"   # copy-dependencies never deletes: drop the copies so a changed version leaves no stale AAR
  ;;
aapt)
  APP=$1; OUT=$2; T=$3; PKG=$4
  RES="$OUT/aar-res"
  rm -rf "$RES" "$OUT/generated-sources/r"; mkdir -p "$RES" "$OUT/generated-sources/r" "$OUT/android"
  S=(-S "$APP/res"); PKGS=()
  ASSETS="$OUT/android/assets"; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
  if [ -d "$APP/assets" ]; then cp -r "$APP/assets/." "$ASSETS/"; fi
  for d in "$T"/aar/*/; do
    n=$(basename "$d")
    if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$ASSETS/"; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$RES/$n"; S+=(-S "$RES/$n")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      if [ -n "$p" ]; then PKGS+=("$p"); fi
    fi
  done
  # aapt (Android 10, API 29) fixes on the copies of the AAR res:
  #  - android:lStar (API 31, androidx.core >= 1.7) is unknown: declare a plain attr "android_lStar" instead, so
  #    R.styleable.ColorStateListItem_android_lStar (used by ColorStateListInflaterCompat) still exists
  #  - <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
  #  - a format on an android: attr inside declare-styleable is a redefinition for aapt: drop the format
  #  - <dimen>30%</dimen> (fraction) is rejected by aapt in a <dimen> tag: write it as <item type="dimen">
  find "$RES" -path '*/values*/*.xml' -print0 | xargs -0 sed -i -E \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
    -e 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g'
  #  - forward references to ids declared later (aapt2 accepts "@id/x", aapt needs "@+id/x")
  find "$RES" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 sed -i -e 's#"@id/#"@+id/#g'
  #  - API 31 framework colors (@android:color/system_*, material's values-v31/color-v31) -> a literal grey
  grep -rlE '@android:color/system_' "$RES" | xargs -r sed -i -E 's#@android:color/system_[a-z0-9_]+#\#FF808080#g'
  EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG" | paste -sd:)
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$APP/AndroidManifest.xml" "${S[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package "$PKG" --extra-packages "$EXTRA" \
    -A "$ASSETS" -J "$OUT/generated-sources/r" -F "$OUT/android/resources.ap_"
  # Robolectric (binary resources mode) reads this from the test class path
  mkdir -p "$OUT/test-classes/com/android/tools"
  cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$APP/AndroidManifest.xml
android_resource_apk=$OUT/android/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$PKG
PROPS
  ;;
esac
