#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars: their classes go into target/aar-classes
# (kapt's classpath) and target/classes,
# their res joins the app's res in one aapt run that writes every R class and target/resources.apk.
# Usage: android-res.sh TARGET_DIR R_PACKAGES
set -euo pipefail
t=$1
res=(-S src/main/res)
for aar in "$t"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/aar-classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
mkdir -p "$t/classes" && cp -r "$t/aar-classes/." "$t/classes/"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" --extra-packages "$2" -F "$t/resources.apk"
