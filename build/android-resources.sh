#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R with Debian's aapt.
# Called by Maven at generate-sources with the build directory as $1.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar/x" "$out/generated-sources/r"
mkdir -p "$out/aar/x" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools" "$out/android"
res_args=() packages=() renamed=()
for scope in main test; do
  [ "$scope" = main ] && dest="$out/classes" || dest="$out/test-classes"
  for aar in "$out"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir="$out/aar/x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    # the old support library (android.support.*, for Durban): its few AIDL classes that androidx core also holds keep
    # androidx's copy (-n), and its resources are not merged: androidx appcompat's same-named ones give its R the ids
    grep -q 'package="android\.support\.' "$dir/AndroidManifest.xml" && keep=-n support=1 || keep=-o support=
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q $keep "$jar" -d "$dest"; fi
    done
    rm -f "$dest"/META-INF/MANIFEST.MF "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
    [ "$scope" = main ] || continue
    if [ -z "$support" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    # except its layouts that name its own widget classes (androidx's same-named ones name androidx classes): these
    # are merged as support_<name>, and its R is pointed at them below
    for f in $( [ -n "$support" ] && grep -l 'android\.support\.' "$dir"/res/layout/*.xml 2>/dev/null); do
      mkdir -p "$out/aar/x/support-res/layout" && renamed+=("$(basename "$f" .xml)")
      sed 's|@layout/abc_|@layout/support_abc_|g' "$f" > "$out/aar/x/support-res/layout/support_$(basename "$f")"
    done
    if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra=$(printf "%s\n" "${packages[@]}" com.calrilia.emotionkeyboard | grep -v "^$" | sort -u | paste -sd: -)
[ ${#renamed[@]} -gt 0 ] && res_args+=(-S "$out/aar/x/support-res")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" --custom-package com.talrovia.patient --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/android/resources.ap_"
rm -f "$out/generated-sources/r/com/talrovia/patient/Manifest.java"
for name in "${renamed[@]}"; do
  r="$out/generated-sources/r/android/support/v7/appcompat/R.java"
  sed -i "s/ $name=0x[0-9a-f]*;/ $name=$(grep -o " support_$name=0x[0-9a-f]*" "$r" | cut -d= -f2);/" "$r"
done
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_custom_package=com.talrovia.patient
PROPS
