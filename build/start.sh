#!/usr/bin/env bash
# Starts the app as it runs here: the server stand-in as its own process on 127.0.0.1:18080, then
# SplashActivity launched under Robolectric (the app's host), which opens MainActivity; the screen
# is written to target/main-activity.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
java -cp "target/classes:$(cat target/cp.txt)" cn.melbelia.stub.server.StubServer 18080 &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -B -ntp surefire:test -Dtest=Launch -Dlaunch.png="$PWD/target/main-activity.png"
