#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar(-test), puts their classes and libs/ jars where javac
# and the tests find them, and runs aapt over the app's and the libraries' resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res); pkgs=()
for kind in aar aar-test; do
  for f in "$t/$kind"/*.aar; do
    [ -e "$f" ] || continue; [ "$kind" = aar-test ] && [ -e "$t/aar/$(basename "$f")" ] && continue
    d="$t/unpacked/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    out=$t/classes; [ "$kind" = aar-test ] && out=$t/test-classes
    mkdir -p "$out"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*' >/dev/null 2>&1; done
    if [ "$kind" = aar ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  ${extra:+--extra-packages "$extra"} -F $t/resources.ap_
