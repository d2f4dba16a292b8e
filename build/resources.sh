#!/bin/bash
# Unpacks the AAR dependencies, runs Debian's aapt over the app's and the libraries' resources (R classes and
# the resource package), and writes the config Robolectric reads. Called by Maven in generate-sources.
set -euo pipefail
T=$(realpath "$1")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1 = folder of copied AARs, $2 = unpack folder, $3 = classes folder
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    local d="$2/$(basename "$aar" .aar)"
    [ -e "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$3" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$3" -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
      # aapt v1 does not take these aapt2-only forms.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  done
}
unpack "$T/aars" "$T/aar" "$T/classes"
unpack "$T/test-aars" "$T/test-aar" "$T/test-classes"

# Nothing to do when no resource, asset or the manifest changed since the last package.
if [ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$T/resources.ap_" 2>/dev/null)" ]; then
  exit 0
fi
RES=(-S src/main/res); PKGS=()
rm -rf "$T/assets"; mkdir -p "$T/assets"; cp -r src/main/assets/. "$T/assets/" 2>/dev/null || true
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$T/assets/"
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" -A "$T/assets" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
# The comments make up most of the R files and double javac's time.
find "$T/generated-sources/r" -name R.java -exec perl -0pi -e 's!/\*.*?\*/!!gs' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$T/resources.ap_
android_custom_package=com.elnodor.thai.leight
EOF
