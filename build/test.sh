#!/usr/bin/env bash
# Builds the app, starts the replacement server (stubs/server), runs the tests, stops the server.
# Extra arguments go to Maven (e.g. -Dtest=LoginTest). BUILD_DIR and SERVER_ADDR are optional settings.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${BUILD_DIR:-$PWD/target}
bash stubs/server/run.sh "$out"
trap 'bash stubs/server/stop.sh "$out"' EXIT
mvn -B -Dbuild.dir="$out" test "$@"
