#!/bin/sh
# Android resource + AAR step of the Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR of the dependency tree to target/aar-files/{main,test}).
#   usage: sh tools/aapt.sh <package of the app's R class>
#  1. unpacks each AAR to target/aar/<groupId.artifactId>/ (test-scope ones to target/aar-test/),
#     and its classes.jar (+ libs/*.jar) into target/classes (test scope: target/test-classes);
#  2. compiles src/main/res + every AAR's res/ with Debian's aapt into
#     target/generated-sources/aapt/**/R.java (the app's R + one R per AAR package) and target/app-res.apk;
#  3. writes target/test-classes/com/android/tools/test_config.properties, read by Robolectric.
set -eu
APP_PKG="$1"
BASE=$(cd "$(dirname "$0")/.." && pwd)
T="$BASE/target"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
ASSETS="$BASE/src/main/assets"
# AAR classes that must not reach the class path (hand-written replacements live in src/main/java):
# signature-pad 1.3.1's mapper is built against androidx.databinding.
SKIP_CLASSES='com/github/gcacace/signaturepad/DataBinderMapperImpl*.class'

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# 1. AARs
rm -rf "$T/aar" "$T/aar-test"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
for scope in main test; do
  if [ $scope = main ]; then dest="$T/classes"; ex="$T/aar"; else dest="$T/test-classes"; ex="$T/aar-test"; fi
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$ex/$(basename "$f" .aar)"
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
  done
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
for c in $SKIP_CLASSES; do rm -f "$T/classes/"$c; done

# 2. aapt: app res first (it wins), then each AAR's res as an overlay; one R per AAR package
RES_ARGS="-S $BASE/src/main/res"
PKGS=""
for d in "$T"/aar/*/; do
  # AndroidX AARs (only if e.g. firebase-messaging 20 is added) keep their classes but not their res:
  # androidx.core redefines support-compat's attrs (fontStyle, ...) with other formats and aapt stops.
  # Their R classes are still generated below, from the support library's same-named resources.
  case "$(basename "$d")" in androidx.*) ;; *) [ -d "${d}res" ] && RES_ARGS="$RES_ARGS -S ${d}res" ;; esac
  [ -f "${d}AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] || continue
  if [ -f "$BASE/src/main/java/$(echo "$p" | tr . /)/R.java" ]; then
    echo "aapt.sh: WARNING: src/main/java has an R.java for $p, so none is generated; its ids will not match" >&2
    continue
  fi
  PKGS="$PKGS $p"
done
EXTRA=$(printf '%s\n' $PKGS | sort -u | paste -sd: -)
ASSET_ARGS=""; [ -d "$ASSETS" ] && ASSET_ARGS="-A $ASSETS"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" $RES_ARGS $ASSET_ARGS -I "$FRAMEWORK" \
  --custom-package "$APP_PKG" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/aapt" -F "$T/app-res.apk"
echo "aapt.sh: $(echo "$RES_ARGS" | grep -o -- '-S ' | wc -l) res dirs, R for $APP_PKG + $(printf '%s\n' $PKGS | sort -u | wc -l) AAR packages -> target/app-res.apk"

# the committed com/branetix/Manifest.java stands in for the one aapt writes for the C2D permission
rm -f "$T/generated-sources/aapt/$(echo "$APP_PKG" | tr . /)/Manifest.java"

# 3. where Robolectric finds the manifest, the resources and the assets
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/app-res.apk
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
PROPS
