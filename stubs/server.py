#!/usr/bin/env python3
"""Stand-in for the two servers the app talks to, which can't be had here: the listings server
behind Api (Constants.BASE_URL) and the sign-in service that the auth0 package calls after the
browser step (oauth/token and userinfo, at the com_auth0_domain string). Standard library only.

Its data is stubs/data.json. Every answer is computed from that data and from what the app has
posted (users and tickers, kept in memory while it runs). The sign-in users are keyed by the login
code that the service gives each of them.

    python3 stubs/server.py [port]        (port 8089 by default)
"""
import base64
import datetime
import json
import os
import sys
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)
CATEGORIES = {c["id"]: c["name"] for c in DATA["categories"]}
LISTINGS = DATA["listings"]

lock = threading.Lock()
users = []  # records stored by post/login
tickers = [{"id": str(i + 1), "text": t, "user_id": None, "day": None} for i, t in enumerate(DATA["tickers"])]
tokens = {}  # access token -> sign-in profile


def video(l):
    v = {"id": l["id"], "name": l["name"], "detail": l["detail"], "cat": CATEGORIES[l["category_id"]],
         "video_link": l["video_link"]}
    if "price" in l:
        v["price"] = str(l["price"])
    return v


def nav_entry(l):
    return {"name": l["name"], "created": l["created"], "detail": l["detail"], "video_link": l["video_link"],
            "feature": l["feature"]}


def search_row(l):
    return dict(video(l), category_id=l["category_id"], city=l["city"], created=l["created"], feature=l["feature"],
                is_active="1")


def search(text):
    text = text.lower()
    if text in ("sale", "rent"):
        return [search_row(l) for l in LISTINGS if l["purpose"] == text]
    return [search_row(l) for l in LISTINGS
            if any(text in s.lower() for s in (l["name"], l["detail"], l["city"], CATEGORIES[l["category_id"]]))]


def quota(user):
    today = datetime.date.today().isoformat()
    used = sum(1 for t in tickers if t["user_id"] == user["id"] and t["day"] == today)
    allowed = DATA["allowed_ticker"]
    return dict(user, allowed_ticker=str(allowed), today_ticker=str(used), pending_ticker=str(max(allowed - used, 0)))


def find_user(user_id):
    return next((u for u in users if u["id"] == user_id), None)


def login(form):
    with lock:
        user = next((u for u in users if u["oauth_provider"] == form.get("oauth_provider")
                     and u["oauth_uid"] == form.get("oauth_uid")), None)
        now = datetime.datetime.now().isoformat(sep=" ", timespec="seconds")
        if user is None:
            user = {"id": str(len(users) + 1), "created": now, "is_active": "1"}
            users.append(user)
        for key in ("oauth_provider", "oauth_uid", "first_name", "last_name", "email", "gender", "locale", "picture",
                    "link"):
            user[key] = form.get(key, "")
        user["modified"] = now
        print("post/login stored", json.dumps(user), flush=True)
        return quota(user)


def upload(form):
    with lock:
        user = find_user(form.get("ticker_user_id"))
        if user is None:
            return None
        if quota(user)["pending_ticker"] == "0":
            return "Your tickers for today are used up"
        text = "{type} for {for} in {city}: {size} {com}, {other}, Rs. {price}, call {phone}".format(
            **{k: form.get(k, "") for k in ("type", "for", "city", "size", "com", "other", "price", "phone")})
        tickers.append({"id": str(len(tickers) + 1), "text": text, "user_id": user["id"],
                        "day": datetime.date.today().isoformat()})
        return "Ticker posted"


def id_token(profile):
    def part(obj):
        return base64.urlsafe_b64encode(json.dumps(obj).encode()).rstrip(b"=").decode()
    now = int(datetime.datetime.now().timestamp())
    return part({"alg": "none", "typ": "JWT"}) + "." + part({"sub": profile["sub"], "iat": now, "exp": now + 86400}) + "."


def get(path, headers):
    parts = [unquote(p) for p in path.lstrip("/").split("/")]
    if parts == ["get", "categories"]:
        return [{"category_name": name, "videos": [video(l) for l in LISTINGS if l["category_id"] == cid]}
                for cid, name in CATEGORIES.items()]
    if parts == ["get", "feature"]:
        return [video(l) for l in LISTINGS if l["feature"] == "1"]
    if parts[:2] == ["get", "video"] and len(parts) == 3:
        l = next((l for l in LISTINGS if l["id"] == parts[2]), None)
        if l is None:
            return None
        related = [l2 for l2 in LISTINGS if l2["category_id"] == l["category_id"] and l2 is not l]
        single = video(l)
        del single["id"]
        single["videos"] = [{k: v for k, v in video(r).items() if k in ("id", "name", "price", "video_link")}
                            for r in related]
        return single
    if parts == ["get", "showcat"]:
        return [{"id": cid, "name": name} for cid, name in CATEGORIES.items()]
    if parts[:2] == ["get", "showcat"] and len(parts) == 3:
        if parts[2] not in CATEGORIES:
            return None
        return [nav_entry(l) for l in LISTINGS if l["category_id"] == parts[2]]
    if parts[:2] == ["get", "search"] and len(parts) == 3:
        return search(parts[2])
    if parts == ["get", "ticker"]:
        return [{"id": t["id"], "text": t["text"]} for t in tickers]
    if parts == ["get", "tickertypes"]:
        return DATA["ticker_types"]
    if parts[:2] == ["get", "get_ticker"] and len(parts) == 3:
        user = find_user(parts[2])
        return None if user is None else quota(user)
    if parts == ["userinfo"]:
        profile = tokens.get(headers.get("Authorization", "").replace("Bearer ", "", 1))
        return profile if profile is not None else (401, {"error": "invalid_token"})
    return None


def post(path, body):
    if path == "/post/login":
        return login({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
    if path == "/post/upload":
        return upload({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
    if path == "/oauth/token":
        profile = DATA["sign_in_users"].get(json.loads(body).get("code"))
        if profile is None:
            return 403, {"error": "invalid_grant", "error_description": "Invalid authorization code"}
        token = uuid.uuid4().hex
        tokens[token] = profile
        return {"access_token": token, "id_token": id_token(profile), "token_type": "Bearer", "expires_in": 86400}
    return None


class Handler(BaseHTTPRequestHandler):
    def answer(self, result):
        status, body = result if isinstance(result, tuple) else (200, result)
        if body is None:
            status, body = 404, {"error": "not found"}
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer(get(urlparse(self.path).path, self.headers))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        self.answer(post(urlparse(self.path).path, body))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print("stand-in server on http://localhost:%d/" % port, flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
