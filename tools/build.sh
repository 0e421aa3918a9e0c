#!/bin/sh
# Builds the app and its host when a source changed since the last build (prepares resources first when needed).
set -eu
cd "$(dirname "$0")/.."
MVN="mvn -q -B -Dstyle.color=never ${MVN_ARGS:-}"
if [ ! -f build/android/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer build/android/resources.ap_ 2>/dev/null | head -1)" ]; then
  sh tools/android-prep.sh
fi
if [ ! -f build/built ] || [ -n "$(find src stubs pom.xml -newer build/built -type f 2>/dev/null | head -1)" ]; then
  $MVN test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=build/classpath.txt
  touch build/built
fi
