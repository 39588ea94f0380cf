#!/usr/bin/env bash
# Starts the replacement server, then the app under Robolectric from its launcher (StartApp), and stops the server.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${BUILD_DIR:-$PWD/target}
bash stubs/server/run.sh "$out"
trap 'bash stubs/server/stop.sh "$out"' EXIT
mvn -B -Dbuild.dir="$out" test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dscreens.dir="$out/screens" "$@"
