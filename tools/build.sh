#!/bin/sh
# Builds the app and its host when a source changed since the last build or the flavor (APP_FLAVOR, default
# domestic) differs from the built one (prepares resources first when needed).
set -eu
cd "$(dirname "$0")/.."
FLAVOR=${APP_FLAVOR:-domestic}
MVN="mvn -q -B -Dstyle.color=never -Dapp.flavor=$FLAVOR ${MVN_ARGS:-}"
if [ ! -f build/android/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer build/android/resources.ap_ 2>/dev/null | head -1)" ]; then
  sh tools/android-prep.sh
fi
if [ ! -f build/built ] || [ -n "$(find src stubs pom.xml -newer build/built -type f 2>/dev/null | head -1)" ] ||
  ! grep -qs "FLAVOR = \"$FLAVOR\";" target/generated-sources/buildconfig/com/dalnobex/easynote/BuildConfig.java; then
  $MVN test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=build/classpath.txt
  touch build/built
fi
