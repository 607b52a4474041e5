#!/usr/bin/env bash
# Stops the stand-in printer that start.sh started, by the pid in RUN_DIR/snmpd.pid.
# Usage: stop.sh RUN_DIR
set -euo pipefail
[ -s "$1/snmpd.pid" ] || exit 0   # not started
pid=$(cat "$1/snmpd.pid")
kill "$pid" 2>/dev/null || exit 0
for _ in $(seq 50); do
    kill -0 "$pid" 2>/dev/null || exit 0
    sleep 0.1
done
echo "stand-in printer (pid $pid) did not stop" >&2
exit 1
