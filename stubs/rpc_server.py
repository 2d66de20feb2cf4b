#!/usr/bin/env python3
"""Stand-in for the event's JSON-RPC server (not the real one), for running and testing the app.

Serves saveInterests, getInterests, getLikeMinded and submitSurvey on any path of localhost. It knows
the attendees, their tokens and pre-picked interests, and which like-minded set each interest is in,
from a data file; a pick or match that has gone is told once, with qmActive "0". What is saved is
kept in memory only (the file is never written).
Usage: rpc_server.py [--port N] [--data FILE]; prints "listening on PORT" once ready (--port 0: any).
"""
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, HTTPServer


class RpcError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code


class State:
    def __init__(self, data):
        self.sets = data["interestSets"]                      # interestId -> likeMindedId
        self.tokens = {a["token"]: aid for aid, a in data["attendees"].items()}
        self.picked = {aid: set(a["interests"]) for aid, a in data["attendees"].items()}
        self.unpicked = {aid: set() for aid in self.picked}   # picked once, not any more, not yet told
        self.matched = {aid: set() for aid in self.picked}    # attendees last told as like-minded
        self.responses = {}                                   # (attendeeId, surveySessionId) -> answers

    def attendee(self, token):
        if token not in self.tokens:
            raise RpcError(-32001, "unknown token")
        return self.tokens[token]

    def saveInterests(self, token, like_minded_id, interest_ids):
        aid = self.attendee(token)
        in_set = {i for i, s in self.sets.items() if s == like_minded_id}
        if not in_set:
            raise RpcError(-32602, "unknown like-minded set " + str(like_minded_id))
        chosen = set(interest_ids)
        if not chosen <= in_set:
            raise RpcError(-32602, "interests not in set %s: %s" % (like_minded_id, sorted(chosen - in_set)))
        self.unpicked[aid] = (self.unpicked[aid] | (self.picked[aid] & in_set)) - chosen
        self.picked[aid] = (self.picked[aid] - in_set) | chosen
        return {"saved": True}

    def getInterests(self, token):
        aid = self.attendee(token)
        rows = [(i, "1") for i in sorted(self.picked[aid])] + [(i, "0") for i in sorted(self.unpicked[aid])]
        self.unpicked[aid] = set()  # a "0" is told once: the app then holds that pick inactive
        return {"interests": [{"attendeeId": aid, "interestId": i, "qmActive": q} for i, q in rows]}

    def getLikeMinded(self, token):
        aid = self.attendee(token)
        mine, result = self.picked[aid], []
        for other in sorted(self.picked):
            if other == aid:
                continue
            shared, union = mine & self.picked[other], mine | self.picked[other]
            likeness = 100 * len(shared) / len(union) if shared else 0
            if likeness > 0:
                self.matched[aid].add(other)
            elif other in self.matched[aid]:
                self.matched[aid].discard(other)  # a match gone is told once, as "0"
            else:
                continue
            result.append({"likeMindedResultId": "lmr-%s-%s" % (aid, other), "attendeeId": aid,
                           "likeMindedAttendeeId": other, "likeMindedness": likeness,
                           "qmActive": "1" if likeness > 0 else "0"})
        return {"likeminded": result}

    def submitSurvey(self, token, survey_session_id, answers):
        self.responses[(self.attendee(token), survey_session_id)] = answers
        return {"submitted": True}


METHODS = ("saveInterests", "getInterests", "getLikeMinded", "submitSurvey")


class Handler(BaseHTTPRequestHandler):
    state = None

    def do_POST(self):
        request_id = None
        try:
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            request_id = request.get("id")
            if request.get("method") not in METHODS:
                raise RpcError(-32601, "method not found: %s" % request.get("method"))
            try:
                result = getattr(self.state, request["method"])(*request.get("params", []))
            except (TypeError, KeyError, ValueError, AttributeError) as e:
                raise RpcError(-32602, "invalid params: %s" % e)
            answer = {"id": request_id, "result": result}
        except RpcError as e:
            answer = {"id": request_id, "error": {"code": e.code, "message": str(e)}}
        except (ValueError, AttributeError) as e:
            answer = {"id": None, "error": {"code": -32700, "message": "not a JSON-RPC request: %s" % e}}
        body = json.dumps(answer).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    parser = argparse.ArgumentParser(description="Stand-in JSON-RPC server of the event.")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "attendees.json"))
    args = parser.parse_args()
    with open(args.data) as f:
        Handler.state = State(json.load(f))
    server = HTTPServer(("localhost", args.port), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
