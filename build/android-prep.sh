#!/usr/bin/env bash
# Runs inside `mvn` (exec-maven-plugin, phase generate-sources), after
# maven-dependency-plugin:copy-dependencies has copied every AAR into
# target/aar-files/<scope>/ (compile, provided, runtime, test).
#  1. puts AAR classes (classes.jar + libs/*.jar) on the class path by
#     unzipping them into target/classes (main) and target/test-classes (test)
#  2. links app res + every AAR's res with Debian's aapt (v1) against
#     framework-res.apk (API 29): R.java for the app, for every AAR package and
#     for the extra packages given in $EXTRA_R_PACKAGES, plus target/resources.ap_
#  3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:?basedir}
OUT=${2:?build dir}
APP_MANIFEST=${APP_MANIFEST:-$BASE/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASE/src/main/res}
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL_JAR=${ANDROID_ALL_JAR:?path of the org.robolectric:android-all jar}
AAPT=${AAPT:-aapt}
GEN=$OUT/generated-sources/aapt

# the sources to build: src/main/java less the files listed in build/excluded-sources.txt
# (one path a line, relative to src/main/java; text after the path is its reason)
rm -rf "$OUT/src-included"; mkdir -p "$OUT/src-included"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' |
  grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]].*//' -e '/^$/d' "$BASE/build/excluded-sources.txt") |
  xargs -r cp --parents -t "$OUT/src-included")

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unzip_classes() { # $1 = dir of unpacked AARs, $2 = destination class dir
  local d j
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}
# unzip each AAR: main scopes -> target/aars/<name>, test scope -> target/test-aars/<name>
rm -rf "$OUT/aars" "$OUT/test-aars"
for scope_dir in "$OUT"/aar-files/*/; do
  scope=$(basename "$scope_dir")
  dest="$OUT/aars"; [ "$scope" = test ] && dest="$OUT/test-aars"
  for a in "$scope_dir"*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar)
    mkdir -p "$dest/$n"
    unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dest/$n" 2>/dev/null || [ $? -eq 11 ]
  done
done
unzip_classes "$OUT/aars" "$OUT/classes"
unzip_classes "$OUT/test-aars" "$OUT/test-classes"   # androidx.test:monitor etc. (Robolectric needs them)

# aapt v1 cannot read some things newer AGP writes into AAR res: normalise the
# unpacked copies (never the .aar files):
#  - <id name="x"/>                      -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/> (a framework attr may not be redefined)
#  - android:lStar (API 31) is unknown to the API-29 framework-res: drop it
#  - <dimen>30%</dimen> (fraction in a dimen) -> <item type="dimen" format="fraction">
for f in "$OUT"/aars/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  perl -0pi -e 's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
               s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
               s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
               s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
               s{\s*<attr\s+name="android:lStar"\s*/>}{}g;
               s{\s*<item\s+name="android:lStar">[^<]*</item>}{}g;
               s{<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g' "$f"
done
#  - <macro> (aapt2 only, material >= 1.6): inline every @macro/x
for d in "$OUT"/aars/*/res; do
  [ -d "$d" ] && grep -qs '<macro ' "$d"/values/*.xml && perl "$BASE/build/inline-macros.pl" "$d"
done
#  - forward references to ids ("@id/x" before "@+id/x") fail in aapt v1: make them "@+id/x"
for f in "$OUT"/aars/*/res/*/*.xml; do
  [ -f "$f" ] || continue
  case "$f" in */res/values*) continue;; esac
  perl -pi -e 's{\s+android:lStar="[^"]*"}{}g; s{"\@id/}{"\@+id/}g' "$f"
done
# res dirs of all main-scope AARs (first -S wins: the app's res come first)
res_args=()
for d in "$OUT"/aars/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$APP_MANIFEST" | head -n1)
extra=$(printf '%s\n' ${EXTRA_R_PACKAGES//:/ } | grep -v '^$' | grep -vx "$app_pkg" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
# the app's assets go into the resource APK, where Robolectric's AssetManager reads them
assets=; [ -d "$BASE/src/main/assets" ] && assets="$BASE/src/main/assets"
# app R (constant ids) + full R copies for $EXTRA_R_PACKAGES, merged R.txt, resource APK
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors --max-res-version 30 \
  -M "$APP_MANIFEST" -S "$APP_RES" "${res_args[@]}" ${assets:+-A "$assets"} \
  -I "$FRAMEWORK" -J "$GEN" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
set +x

# one R per AAR package, holding only the symbols of that AAR's R.txt (as AGP does)
lib_args=()
for d in "$OUT"/aars/*/; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] || continue
  lib_args+=("$p=$d/R.txt")
done
java "$BASE/build/RGen.java" "$OUT/R.txt" "$ANDROID_ALL_JAR" "$GEN" "${lib_args[@]}"
n_lib_r=${#lib_args[@]}

mkdir -p "$OUT/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$APP_MANIFEST"
  echo "android_resource_apk=$OUT/resources.ap_"
  echo "android_custom_package=$app_pkg"
  [ -d "$BASE/src/main/assets" ] && echo "android_merged_assets=$BASE/src/main/assets"
} > "$OUT/test-classes/com/android/tools/test_config.properties"
echo "android-prep: $(ls "$OUT"/aars | wc -l) AARs; R for $app_pkg, ${extra:-no extra packages}, and $n_lib_r AAR packages (from their R.txt)"
