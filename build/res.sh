#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac and the tests find them,
# and makes R and the resource table (for Robolectric) with Debian's aapt.
# Usage: build/res.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # dir of .aar files -> dir/<name>/ unpacked, and all classes.jar into $2
    local dir=$1 classes=$2
    mkdir -p "$classes"
    for aar in "$dir"/*.aar; do
        [ -e "$aar" ] || continue
        local out=${aar%.aar}
        if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
            rm -rf "$out" && mkdir -p "$out" && unzip -qo "$aar" -d "$out"
            [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$classes"
        fi
    done
    return 0
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-aars/classes"

res=(-S "$root/src/main/res")
packages=com.raltalia.mylibrary
for out in "$target"/aars/*/; do
    [ -d "$out/res" ] && res+=(-S "$out/res")
    if [ -s "$out/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
        case ":$packages:" in *":$pkg:"*) ;; *) packages="$packages:$pkg" ;; esac
    fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -A "$root/src/main/assets" \
    -I "$framework" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Robolectric reads the resource table and the manifest through this file.
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.melsatro.yugai.pxwk
PROPS
