#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go into target/classes
# (androidx.test ones into target/test-aars for surefire), their res/ are linked by Debian's aapt
# together with src/main/res, which writes R for com.milefen and every library package.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
mkdir -p "$t/classes" "$t/test-aars" "$t/generated-sources/r" "$t/android" "$t/aar-x"
resdirs=() ; pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x="$t/aar-x/$name"
  if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then
    rm -rf "$x"; mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    if [[ "$name" == androidx.test.* ]]; then
      cp "$x/classes.jar" "$t/test-aars/$name.jar"
    else
      [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -x "META-INF/*" -d "$t/classes" 2>/dev/null || true
      for j in "$x"/libs/*.jar; do [ -f "$j" ] && { unzip -q -o "$j" -x "META-INF/*" -d "$t/classes" 2>/dev/null || true; }; done
    fi
  fi
  [[ "$name" == androidx.test.* ]] && continue
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then resdirs+=(-S "$x/res"); fi
  if [ -s "$x/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" \
  -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/android/resources.ap_"
