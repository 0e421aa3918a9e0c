#!/bin/sh
# The start command: builds if needed, then runs the app under Robolectric as its host, reading the user's
# steps from standard input (README). It uses the server stand-in already running at the configured
# address, or starts one inside this run.
set -eu
cd "$(dirname "$0")/.."
sh tools/build.sh
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx4g -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat build/classpath.txt)" com.dalnobex.easynote.host.Host
