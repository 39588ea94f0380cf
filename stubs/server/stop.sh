#!/bin/bash
# Stops the server that run.sh started: stubs/server/stop.sh <outdir>
pidfile=$1/server/pid
[ -f "$pidfile" ] || exit 0
pid=$(cat "$pidfile")
kill "$pid" 2>/dev/null
for _ in $(seq 50); do
  kill -0 "$pid" 2>/dev/null || break
  sleep 0.1
done
rm -f "$pidfile"
