#!/usr/bin/env bash
# Starts the stand-in server from stubs/ on this machine, then the app in Robolectric (its host here)
# from its launcher activity with the server setting pointed at the stand-in; prints each screen.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8080}
bash build/install.sh
mvn -B -q test-compile
java -cp target/classes standin.StandInServer "$port" &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$port") 2>/dev/null; do sleep 0.2; done
mvn -B -q surefire:test -Dtest=StartApp -Dserver.url="http://127.0.0.1:$port"
