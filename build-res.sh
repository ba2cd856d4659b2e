#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes) and makes R for the app and every library with aapt.
set -e
T=target
rm -rf $T/aar-res $T/generated-sources/aapt $T/aars
mkdir -p $T/aar-res $T/generated-sources/aapt $T/classes $T/test-classes/com/android/tools $T/aars
for f in $T/aar-files/*.aar; do unzip -qo "$f" -d $T/aars/$(basename "$f" .aar); done
S=""; P=""
for d in $T/aars/*/; do
  n=$(basename $d)
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; fi
  done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    cp -r $d/res $T/aar-res/$n
    find $T/aar-res/$n -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find $T/aar-res/$n -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S="$S -S $T/aar-res/$n"
    pkg=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    if [ -z "$P" ]; then P=$pkg; else P=$P:$pkg; fi
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/aapt --extra-packages $P -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lanroza.aghatisweets\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
