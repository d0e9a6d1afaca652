#!/usr/bin/env bash
# Starts the API stand-in (stubs/server) on localhost:8080, launches the app's launcher activity
# under Robolectric against it (printing the shown screen's texts and saving target/screenshot.png),
# then stops the stand-in. Extra arguments go to Maven, e.g. -Demail=demo@example.com -Dpassword=demo123.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -f stubs/server/pom.xml compile
mkdir -p target
mvn -B -q -f stubs/server/pom.xml exec:java > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q listening target/server.log; do
  kill -0 $server 2>/dev/null || { cat target/server.log; exit 1; }
  sleep 1
done
mvn -B -q test -Dtest=AppLaunch "$@"
