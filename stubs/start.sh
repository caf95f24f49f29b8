#!/bin/sh
# Starts the stand-in server (stubs/server.py), then the app under Robolectric from its launcher
# screen, signing in with the login code given (a key of sign_in_users in stubs/data.json).
cd "$(dirname "$0")/.." || exit 1
python3 stubs/server.py 8089 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -q -B test -Prun -Dlogin.code="${1:-google}"
