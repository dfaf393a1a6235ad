#!/usr/bin/env bash
# Android resources without AGP: aapt2 (Debian package "aapt", Android 10) links the app's
# res/ together with the res/ of every AAR (extracted by tools/AarTool.java res into
# $OUT_DIR/aar-res/NNN-artifactId-version/, NNN = class path order), against the framework
# resource table of android-all 14 (unpacked by maven-dependency-plugin into
# $OUT_DIR/aapt-framework/).  Produces
#   $R_DIR/**/R.java          R for the app package (the libraries' R: AarTool rjava, from $OUT_DIR/R.txt)
#   $RESOURCE_APK             binary manifest + resources.arsc + compiled res/ + src/main/assets (what Robolectric loads)
#   $OUT_DIR/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
: "${APP_DIR:?}" "${OUT_DIR:?}" "${R_DIR:?}" "${RESOURCE_APK:?}" "${ANDROID_PACKAGE:?}"
command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install -y aapt" >&2; exit 1; }

AAR_RES="$OUT_DIR/aar-res"
FW_DIR="$OUT_DIR/aapt-framework"
FW_APK="$OUT_DIR/aapt-framework.apk"
# android-all jars are zip64 (>65535 entries), which aapt cannot open: re-zip the two entries it needs.
rm -f "$FW_APK"
(cd "$FW_DIR" && "${JAR:-jar}" --create --no-manifest --no-compress --file "$FW_APK" resources.arsc AndroidManifest.xml)

# aapt2 compile: each AAR's res/ once (the unpack dir name holds the version, so the
# .zip is reused until the AAR changes), the app's res/ every time.
COMPILED="$OUT_DIR/aapt2-compiled"
mkdir -p "$COMPILED"
overlays=()     # class path order = highest priority first
for d in "$AAR_RES"/*/; do
  d=${d%/}
  # aapt2 10 crashes on @android:drawable references against the API 34 table; only
  # androidx.media's notification layouts have them, and no tested screen shows those notifications.
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && ! grep -rqs '@android:drawable/' "$d/res"; then
    z="$COMPILED/$(basename "$d").zip"
    [ -f "$z" ] || aapt2 compile --dir "$d/res" -o "$z"
    overlays+=("$z")
  fi
done
rm -f "$COMPILED/app.zip"
aapt2 compile --dir "$APP_DIR/src/main/res" -o "$COMPILED/app.zip"

# aapt2 link: with -R the LAST conflicting resource wins, so libraries go in reverse
# class path order (dependencies before the libraries that override them), the app last.
link_args=()
for ((i=${#overlays[@]}-1; i>=0; i--)); do link_args+=(-R "${overlays[i]}"); done
link_args+=(-R "$COMPILED/app.zip")

rm -rf "$R_DIR"; mkdir -p "$R_DIR"
# (aapt2 10 warns "Unknown chunk type '200'" on the API 34 table: harmless)
aapt2 link -o "$RESOURCE_APK" \
  -I "$FW_APK" \
  --manifest "$APP_DIR/src/main/AndroidManifest.xml" \
  --auto-add-overlay \
  -A "$APP_DIR/src/main/assets" \
  --java "$R_DIR" \
  --output-text-symbols "$OUT_DIR/R.txt" \
  "${link_args[@]}"

cfg="$OUT_DIR/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$APP_DIR/src/main/AndroidManifest.xml
android_resource_apk=$RESOURCE_APK
android_custom_package=$ANDROID_PACKAGE
PROPS
echo "aapt2: app + ${#overlays[@]} AAR res dirs -> $RESOURCE_APK"
