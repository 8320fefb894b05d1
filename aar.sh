#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) from the project's base directory, after
# maven-dependency-plugin copied the AARs to target/aar/{main,test}.
#  1. unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes (test AARs: target/test-classes)
#  2. rewrites the few aapt2-only constructs in AAR res/ that aapt 1 rejects
#  3. aapt: R.java for the app (and a subclassing R for every AAR package with resources), plus target/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -eu
T=target X=target/aar/x FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $X && mkdir -p $X $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=""
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  d=$X/$(basename "$aar" .aar); out=$T/classes
  case $aar in $T/aar/test/*) out=$T/test-classes;; esac
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  [ $out = $T/classes ] || continue
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES="$RES -S $d/res"
done
find $X -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find $X -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_
# Only the app's R is generated; each library package gets an R whose inner classes are empty subclasses of
# the app's (static fields are inherited), which compiles far faster than a full copy per library.
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
APPR=$T/generated-sources/r/$(echo "$APP" | tr . /)/R.java
sed -i 's/public static final class/public static class/' "$APPR"
for d in $X/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ "$pkg" = "$APP" ] && continue
  dir=$T/generated-sources/r/$(echo "$pkg" | tr . /); mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    awk '{print $2}' "$d/R.txt" | sort -u | while read -r type; do
      grep -q "public static class $type " "$APPR" && echo "  public static final class $type extends $APP.R.$type {}"
    done
    echo "}"; } > "$dir/R.java"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
