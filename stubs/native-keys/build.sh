#!/usr/bin/env bash
# Builds the JNI stand-in for the native key libraries (see stubs/native-keys/keys.c) into target/native.
set -e
out="$1/native"
here="$(cd "$(dirname "$0")" && pwd)"
[ -f "$here/keys.c" ] || exit 0
mkdir -p "$out"
jni="$(dirname "$(dirname "$(readlink -f "$(which javac)")")")/include"
for lib in netkeys braviaKeys braviaOobeKeys; do
  gcc -shared -fPIC -O2 -I"$jni" -I"$jni/linux" -o "$out/lib$lib.so" "$here/keys.c"
done
