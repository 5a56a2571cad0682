#!/usr/bin/env bash
# Unpacks each AAR dependency into target/, puts its classes on the class path and generates R with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=com.melralin.instalens:com.melralin.libcollage:com.melralin.libsquare:com.melralin.videocreator:com.miribex.libuiinstalens:com.miribex.permissionsdispatcher:meltavik.best.libcamera:org.cyvirix.libnativemanager:org.cyvirix.instafilter
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  # GPUImage's native library class stays replaced by the stand-in in stubs/.
  skip=(); [ "${aar##*/}" = gpuimage.aar ] && skip=(-x jp/co/cyberagent/android/gpuimage/GPUImageNativeLibrary.class)
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $t/classes "${skip[@]}"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F $t/resources.ap_
