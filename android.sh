#!/bin/bash
# Build step for Maven (generate-sources): unpacks the support library's AARs, puts their classes on
# the class path and has Debian's aapt make R and the resource table (target/resources.ap_).
set -e
cd "$(dirname "$0")/target"
res=()
packages=
for c in classes test-classes; do
    for aar in aar/$c/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d "$c"
        if [ "$c" = classes ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
        fi
    done
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ --extra-packages "${packages#:}"
