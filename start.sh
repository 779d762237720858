#!/usr/bin/env bash
# The start command: runs the backend stand-in (stubs/backend) on 127.0.0.1 and starts the app on
# Robolectric as its host (src/host/java/host/AppLauncher.java), which prints the texts of the
# screen it ends on and saves it to target/screen.png.
#   bash start.sh [seconds] [--no-backend]
set -euo pipefail
cd "$(dirname "$0")"
seconds=${1:-30}
port=${PORT:-8080}
backend=""
if [ "${2:-}" != "--no-backend" ]; then
    [ -d stubs/backend/node_modules ] || (cd stubs/backend && npm ci --no-audit --no-fund >/dev/null)
    node stubs/backend/server.js --port "$port" > target-backend.log 2>&1 &
    backend=$!
    trap 'kill $backend 2>/dev/null || true' EXIT
    sleep 1
fi
mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
    -Dlaunch.seconds="$seconds" -Dlaunch.server="http://127.0.0.1:$port" -Dlaunch.png=target/screen.png
