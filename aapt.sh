#!/usr/bin/env bash
# Android build step for Maven: unpacks the AARs that Maven copied to target/aars (and the test
# AARs to target/aars-test) onto the class paths, then builds R and the binary resources
# (target/resources.ap_, read by Robolectric) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
pkgs=()
for kind in aars aars-test; do
  [ -d $t/$kind ] || continue
  out=$t/classes
  [ $kind = aars ] || out=$t/test-classes
  mkdir -p $out
  for aar in $t/$kind/*.aar; do
    d=$t/unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $kind = aars ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs+=($pkg)
    # androidx repeats the support library's resources under other names; R has them all anyway.
    [[ -d "$d/res" && $pkg != androidx.* ]] && res+=(-S "$d/res")
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_
# tv.mobi.mobikora.Manifest is checked in; aapt's copy would clash with it.
rm -f $t/generated-sources/r/tv/mobi/mobikora/Manifest.java
