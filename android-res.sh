#!/bin/bash
# Android resource step of the Maven build (exec-maven-plugin, generate-sources); $1 is the build folder.
# In : $1/android/aar*/*.aar (copied there by maven-dependency-plugin), src/main/res, assets, manifest
# Out: $1/android/resources.ap_ (for Robolectric), $1/generated-sources/r (R.java for the app and each library),
#      the AARs' classes unpacked into $1/classes (main) or $1/test-classes (test AARs)
set -euo pipefail
BASE=$(pwd)
T=${1:-$BASE/target}
A=$T/android
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
rm -rf "$A/libs" "$T/generated-sources/r"
mkdir -p "$A/libs" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

res_args=(); pkgs=()
for aar in "$A"/aar/*.aar "$A"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$A/libs/$name
  case "$aar" in */aar-test/*) cls=$T/test-classes ;; *) cls=$T/classes ;; esac
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  # Maven puts no AAR on the class path: unpack its classes into the output dir instead
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$cls"; fi
  done
  rm -f "$cls/META-INF/MANIFEST.MF"
  [ "$cls" = "$T/test-classes" ] && continue
  if [ -d "$dir/res" ]; then
    # aapt1 (Android 10) can't read some aapt2-era constructs; rewrite them:
    #  <id name="x"/> -> <item type="id" name="x"/>;  <attr format=".." name="android:x"/> -> <attr name="android:x"/>;
    #  forward "@id/x" references in layouts -> "@+id/x"
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # each library whose R.txt is non-empty gets its own R class (same final ids as the app's)
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" -F "$A/resources.ap_" -J "$T/generated-sources/r" \
  ${extra:+--extra-packages "$extra"}
