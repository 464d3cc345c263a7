#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, phase generate-sources). Turns the AARs that
# maven-dependency-plugin copied into target/aar/{main,test} into things javac and
# Robolectric can use:
#   1. classes.jar (+ libs/*.jar) of main AARs  -> unpacked into target/classes
#      classes.jar of test-only AARs            -> unpacked into target/test-classes
#   2. res/ of every AAR (sanitised for aapt v1) + src/main/res -> one aapt v1 run that writes
#      R.java for the app package and packages target/aapt/resources.ap_ (binary resources for
#      Robolectric); then library-r.pl writes R.java for every library package whose code uses
#      its R (the library's R.txt symbols, final IDs)
#   3. target/test-classes/com/android/tools/test_config.properties pointing Robolectric at
#      the manifest and resources.ap_ (absolute paths).
# Needs: bash, unzip, perl (Debian: perl-base), aapt and android-framework-res (Debian).
set -euo pipefail

BASEDIR=${1:?usage: android-resources.sh BASEDIR APP_PACKAGE}
APP_PACKAGE=${2:?usage: android-resources.sh BASEDIR APP_PACKAGE}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Library res dirs qualified for a newer API than the -I platform (-v30 and up for Debian's
# API-29 framework-res) reference attributes aapt cannot resolve: they are dropped.
MAX_API=${AAPT_MAX_API:-29}
AAPT=${AAPT:-aapt}

T=$BASEDIR/target
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
EXPLODED=$T/aar/exploded
GEN=$T/generated-sources/aapt
OUT=$T/aapt

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN" "$OUT"
mkdir -p "$EXPLODED" "$GEN" "$OUT/ids-res/values" "$T/classes" "$T/test-classes"

# Unpack a jar's classes into a class directory (module descriptors are removed below).
unpack_jar() {
  unzip -q -o "$1" -d "$2"
}

# --- 1. classes -------------------------------------------------------------------------
shopt -s nullglob
for aar in "$T"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$EXPLODED/$name"
  if [ -f "$EXPLODED/$name/classes.jar" ]; then unpack_jar "$EXPLODED/$name/classes.jar" "$T/classes"; fi
  for jar in "$EXPLODED/$name"/libs/*.jar; do unpack_jar "$jar" "$T/classes"; done
done
for aar in "$T"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$T/aar/exploded-test/$name"
  unzip -q -o "$aar" -d "$T/aar/exploded-test/$name"
  if [ -f "$T/aar/exploded-test/$name/classes.jar" ]; then
    unpack_jar "$T/aar/exploded-test/$name/classes.jar" "$T/test-classes"
  fi
done
for d in "$T/classes" "$T/test-classes"; do
  rm -f "$d/META-INF/MANIFEST.MF" "$d/module-info.class"
  find "$d/META-INF" -path '*/versions/*/module-info.class' -delete 2>/dev/null || true
done


# --- 2. resources -----------------------------------------------------------------------
# aapt v1 (Android 10) and the API-29 framework-res.apk cannot read some things AGP/aapt2
# accept in library res/. Rewrite or drop them in the exploded copies:
#  - qualifier dirs for API > MAX_API (-v30 ... ): they reference android attrs/colors API 29 lacks
#  - <id name="x"/>                         -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/>   -> <attr name="android:x"/> (aapt v1 treats it as a redefinition)
#  - <dimen name="x">30%</dimen>            -> <item type="dimen" format="fraction" ...>
lib_res=()
lib_dirs=()
lib_r_txts=()
alljars=$OUT/all-classes.bin
: > "$alljars"
for dir in "$EXPLODED"/*/; do
  dir=${dir%/}
  if [ -f "$dir/classes.jar" ]; then unzip -p "$dir/classes.jar" >> "$alljars"; fi
done
for dir in "$EXPLODED"/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    for qdir in "$dir"/res/*/; do
      if [[ $(basename "$qdir") =~ -v([0-9]+)(-|$) ]] && (( BASH_REMATCH[1] > MAX_API )); then
        rm -rf "$qdir"
      fi
    done
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
      s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
      s#<attr\s+format="[^"]*"\s+(name="android:[^"]+")#<attr $1#g;
      s#<attr\s+(name="android:[^"]+")\s+format="[^"]*"#<attr $1#g;
      s#<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;'
    lib_res+=(-S "$dir/res")
    lib_dirs+=("$dir/res")
  fi
  # A library package gets an R class when its R.txt is not empty and some library bytecode
  # or app source refers to PACKAGE.R (bytecode names it as package/R$type).
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
      if grep -aqF "${pkg//.//}/R\$" "$alljars" \
         || grep -rqF -e "$pkg.R." -e "import $pkg.R;" "$BASEDIR/src/main/java" 2>/dev/null; then
        lib_r_txts+=("$pkg=$dir/R.txt")
      fi
    fi
  fi
done
rm -f "$alljars"

# aapt v1 resolves @id/x only when x was already created, in file order; aapt2 does not care.
# Declaring every id used anywhere up front makes forward references work.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$APP_RES" "$EXPLODED"/*/res 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$OUT/ids-res/values/ids.xml"

# Two libraries defining one attr with different formats (androidx + old support library):
# keep the first definition, as AGP's merger does.
perl "$(dirname "$0")/dedupe-attrs.pl" "$APP_RES" "${lib_dirs[@]}"

# The first -S wins on a clash: app res first, then the generated ids, then the libraries.
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" -S "$OUT/ids-res" "${lib_res[@]}" \
  -J "$GEN" --extra-packages com.fenrero.sdk \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
# R for the library packages: their own R.txt symbols with the app's final IDs.
perl "$(dirname "$0")/library-r.pl" "$OUT/R.txt" "$GEN" "${lib_r_txts[@]}"

# --- 3. Robolectric build-system API ------------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-resources: R for $APP_PACKAGE and ${#lib_r_txts[@]} library packages; resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"
