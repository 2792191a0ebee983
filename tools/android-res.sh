#!/usr/bin/env bash
# Builds R.java and the resource apk with Debian's aapt (v1) over the app's res and every AAR's res,
# and extracts each AAR's classes.jar onto the class path (target/classes for main scope,
# target/test-classes for test-only AARs).
# usage: android-res.sh <basedir> <build-dir> <app-package> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; pkg=$3; fw=$4
aars=$out/aars; mkdir -p "$aars" "$out/classes" "$out/test-classes" "$out/generated-sources/aapt" "$out/aapt"

fixres() { # rewrites the aapt2-era XML that aapt v1 rejects
  local res=$1
  rm -rf "$res"/*-v3[0-9]* "$res"/*-v[4-9][0-9]*
  find "$res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
    s#(<attr) format="[^"]*" (name="android:[^"]+")#$1 $2#g;
    s#(<attr name="android:[^"]+") format="[^"]*"#$1#g;
    s#"\@id/#"\@+id/#g;
    s#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;'
}

unpack() { # $1 aar file, $2 classes destination
  local f=$1 dest=$2 name; name=$(basename "$f" .aar); local d=$aars/$name
  if [ ! -f "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    [ -d "$d/res" ] && fixres "$d/res"
    touch "$d/.stamp"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  echo "$d"
}

# com.mobile.auth: the one-key SDK stand-in (stubs/) gets its R class the way a library does.
resdirs=(-S "$base/src/main/res"); extra=(com.mobile.auth)
for f in "$out"/aar-files/main/*.aar; do
  d=$(unpack "$f" "$out/classes")
  if [ -d "$d/res" ]; then
    resdirs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra+=("$p")
  fi
done
for f in "$out"/aar-files/all/*.aar; do
  [ -f "$out/aar-files/main/$(basename "$f")" ] || unpack "$f" "$out/test-classes" >/dev/null
done

incl=(-I "$fw")
if [ -d "$base/tools/framework-ext" ]; then
  aapt package -f -x -M "$base/tools/framework-ext/AndroidManifest.xml" -S "$base/tools/framework-ext/res" \
    -I "$fw" -F "$out/aapt/framework-ext.apk" >/dev/null
  incl+=(-I "$out/aapt/framework-ext.apk")
fi
extras=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${resdirs[@]}" "${incl[@]}" -J "$out/generated-sources/aapt" -F "$out/aapt/resources.ap_" \
  --custom-package "$pkg" ${extras:+--extra-packages "$extras"}
