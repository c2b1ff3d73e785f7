#!/bin/sh
# Resources step of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to <build>/aar, puts their classes into <build>/classes, makes their res/ readable by
# Debian's aapt (v1), runs aapt over the app's and the libraries' resources, and writes R classes.
# usage: android-res.sh <basedir> <builddir> <framework-res.apk>
set -eu
BASE=$1 OUT=$2 FRAMEWORK=$3
AARS=$OUT/aar LIBRES=$OUT/aar-res GEN=$OUT/generated-sources/r APK=$OUT/android
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$LIBRES" "$GEN" "$APK"
mkdir -p "$LIBRES" "$GEN" "$APK" "$OUT/classes"
java "$BASE/build-tools/Aars.java" unpack "$AARS" "$OUT/classes"

LIBS=""
for dir in "$AARS"/*/; do
  name=$(basename "$dir")
  [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ] || continue
  cp -r "$dir/res" "$LIBRES/$name"
  # API 30+ folders name framework symbols that the API 29 framework-res lacks
  find "$LIBRES/$name" -mindepth 1 -maxdepth 1 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])($|-)' | xargs -r rm -rf
  # aapt2-only forms: <id/> tags, format= on android: attrs, percent dimens, forward @id/ references
  find "$LIBRES/$name" -path '*/values*' -name '*.xml' | xargs -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*(/>|>\s*</id>)}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")}{$1$2}g;
    s{(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"}{$1}g;
    s{<dimen name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  find "$LIBRES/$name" -name '*.xml' ! -path '*/values*' | xargs -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  LIBS="$LIBS -S $LIBRES/$name"
done

cp "$BASE/src/main/AndroidManifest.xml" "$APK/AndroidManifest.xml"
# the app's res/ first: the leftmost -S wins
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$APK/AndroidManifest.xml" \
  -S "$BASE/src/main/res" $LIBS -A "$BASE/src/main/assets" -I "$FRAMEWORK" \
  -J "$GEN" --output-text-symbols "$APK" -F "$APK/resources.ap_"
java "$BASE/build-tools/Aars.java" rclasses "$APK/R.txt" "$AARS" "$GEN"
