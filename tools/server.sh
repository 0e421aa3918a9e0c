#!/bin/sh
# Runs the server stand-in on its own (port 8765 unless given), so that several runs of the app share it.
set -eu
cd "$(dirname "$0")/.."
sh tools/build.sh
exec java -cp "target/test-classes:target/classes:$(cat build/classpath.txt)" easynote.server.StubServer "$@"
