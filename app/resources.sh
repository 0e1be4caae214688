#!/bin/sh
# Makes R.java for the app, the SDK, the shared views and each library (Debian's aapt), and the
# resource package (with the assets) that Robolectric reads.  Usage: resources.sh OUT AAR_DIR MAIN_DIR FRAMEWORK_RES
set -e
out=$1; aars=$2; main=$3; framework=$4
rm -rf "$out/r"; mkdir -p "$out/r"
res=""; packages="com.pelnenix.sdk:com.pelnenix.uicomponents"
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && packages="$packages:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/r" -M "$main/AndroidManifest.xml" -S "$main/res" $res \
  -A "$main/assets" -I "$framework" --extra-packages "$packages" -F "$out/resources.ap_"
