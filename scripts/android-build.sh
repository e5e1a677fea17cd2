#!/usr/bin/env bash
# Build step called by pom.xml (generate-sources): unpacks the AAR dependencies that Maven copied
# to target/aars, puts their classes into target/classes, and links the libraries' resources and
# the app's src/main/res with Debian's aapt2 into R.java files and target/resources.ap_, which
# Robolectric reads.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/assets" "$target/aar" "$target/classes" "$target/res-zips" "$target/generated-sources/r"

libs=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' >/dev/null
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$target/res-zips/$name.zip"
        fi
        touch "$dir/.unpacked"
    fi
    [ -f "$target/res-zips/$name.zip" ] && libs+=(-R "$target/res-zips/$name.zip")
    # A library whose classes read its own R gets one (its R.txt lists what it uses).
    if [ -s "$dir/R.txt" ]; then
        packages+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

rm -f "$target/res-zips/app.zip"
aapt2 compile --dir src/main/res -o "$target/res-zips/app.zip"
rm -rf "$target/generated-sources/r"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${libs[@]}" -R "$target/res-zips/app.zip" \
    --java "$target/generated-sources/r" "${packages[@]}" -o "$target/resources.ap_"
