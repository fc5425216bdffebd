#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars and target/test-aars, then has aapt make R
# (for the app and for every library package) and target/resources.ap_ for Robolectric.
# Usage (from the pom, in generate-sources): aar.sh <framework-res.apk> <build directory>
set -euo pipefail
cd "$(dirname "$0")/../.."
T=${2:-target}
rm -rf "$T/aar" "$T/test-aar-classes" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r"
res=() packages=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$T"/test-aars/*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/aar/test-$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/test-aar-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$1" \
    -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The app keeps its own Manifest.java in the sources.
rm -f "$T/generated-sources/r/com/obranor/teach/android/Manifest.java"
