#!/usr/bin/env bash
# Android build step run by Maven (antrun, phase generate-sources). Needs: bash, unzip, aapt.
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/ into target/aar/<name>/
#  2. unzips each AAR's classes.jar and libs/*.jar into target/aar-classes, then re-creates
#     target/classes as a hard-link copy of it (=> on the compile + test class path; and no stale
#     class of an excluded source or of another Kotlin version survives into the next compile)
#  3. runs aapt (v1) over src/main/AndroidManifest.xml, src/main/res (+ every AAR's res/) and
#     src/main/assets, producing
#       target/generated-sources/r/**/R.java   app package + $extra packages + every AAR package
#       target/resources.ap_                   the binary resources apk that Robolectric loads
# Usage: android-prepare.sh <basedir> <build-dir> <framework-res.apk> [extra:packages]
set -euo pipefail
basedir=$1; target=$2; framework=$3; extra=${4:-}
for tool in aapt unzip; do command -v $tool >/dev/null ||
  { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
classes=$target/aar-classes gen=$target/generated-sources/r
# a changed AAR set (versions bumped, deps added/removed): unpack everything again
mkdir -p "$target/aar-files"; list=$(cd "$target/aar-files" && ls)
if [ ! -d "$classes" ] || [ "$list" != "$(cat "$target/aar/.list" 2>/dev/null)" ]; then
  rm -rf "$target/aar" "$classes"
fi
mkdir -p "$target/aar" "$classes"

res=(-S "$basedir/src/main/res")   # the app's own res first: on a clash the first -S wins
pkgs=$extra
for f in "$target"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  d=$target/aar/$(basename "$f" .aar)
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' '*module-info.class'
    done
    # make AGP-written res digestible for aapt v1:
    #  <id name="x"/>                            -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/>  (else "already defined")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    touch "$d/.unpacked"; unpacked=1
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # every AAR with symbols (R.txt) gets an R class, even one without res/ of its own
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
echo "$list" > "$target/aar/.list"
[ -z "${unpacked:-}" ] || chmod -R u+rwX "$target/aar" "$classes"   # some AARs carry mode-000 entries
rm -rf "$target/classes"
cp -al "$classes" "$target/classes" 2>/dev/null || { rm -rf "$target/classes"; cp -a "$classes" "$target/classes"; }
assets=(); [ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")

includes=(-I "$framework")
# API 30+ framework attrs (android:lStar, ...) that Debian's API-29 framework-res.apk lacks
extra_fw=$basedir/tools/framework-extra
if [ -f "$extra_fw/AndroidManifest.xml" ]; then
  aapt package -f -x -M "$extra_fw/AndroidManifest.xml" -S "$extra_fw/res" -F "$target/framework-extra.apk"
  quiet='entry count inconsistent|is beyond type entryCount'   # harmless: two apks share package 0x01
  includes+=(-I "$target/framework-extra.apk")
fi
rm -rf "$gen"; mkdir -p "$gen"
cmd=(aapt package -f -m --auto-add-overlay
  -M "$basedir/src/main/AndroidManifest.xml"
  "${includes[@]}"
  "${res[@]}" "${assets[@]}"
  -J "$gen" ${pkgs:+--extra-packages "${pkgs#:}"}
  -F "$target/resources.ap_")
echo "${cmd[*]}"
"${cmd[@]}" 2> >(grep -v -E "${quiet:-^$^}" >&2)
