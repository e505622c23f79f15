package v7

// The minified name SendEngagementsCoroutine gives the user row.
typealias a_2 = app.user.AppticsUserInfo
